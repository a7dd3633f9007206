/*
 * Applies the last loaded result to the list: pages above 1 append to the current items, and page
 * 1 replaces them. The adapter is created and attached once; later updates swap its items and
 * notify it.
 */
package unnamed;

import cn.zhui.client3275282.view.MListView;

public final class MListUpdateRunnable implements Runnable {
	private MListView  listView;
	public MListUpdateRunnable( MListView v) {
		listView=v;
	}

	public final void run() 
   {
    	 if (MListView.getPage(listView)  > 1){
      		   // Page 2 after a page 1 of 20 entries leaves 40 items.
      		   MListView.getItems(listView).addAll(MListView.getResult(listView).items);
      	 }
      	 else{
      		MListView.setItems(listView,MListView.getResult(listView).items);
      	 }
      	 
       
      	 if(MListView.getAdapter(listView)==null){
      		MListView.setListAdapter(listView,new MListAdapter(listView,MListView.getActivity(listView), MListView.getConfig(listView), MListView.getItems(listView)));
      	    
      		MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
      	 }else{
     		 MListView.getAdapter(listView).items = MListView.getItems(listView);
      	     MListView.getAdapter(listView).notifyDataSetChanged();
      	 }
   }
}
