/*
 * Loads one page of 20 entries in the background for the view's shop id and stores the result on
 * the MListView. It then updates the paging state and signals success or failure. Failures also
 * post a toast to the UI handler.
 */
package unnamed;

import cn.zhui.client3275282.view.MListView;

public final  class MListLoadRunnable implements Runnable {
	  final MListView listView ;
		public MListLoadRunnable(MListView v) {
			this.listView=v;
		}

		public final void run() 
	    {
		      try
		      {
		    	// The result is stored before it is checked, because MListLoadFailedToast later
		    	// reads its status from the list.
		    	MListView.setResult(this.listView, DialogUtil.loadList(MListView.getActivity(listView), MListView.getParams(listView).shopId, 
		        MListView.getPage(listView), 20));
		    
		       
		        if(MListView.getResult(listView).status.success == false){
		        	 MListView.notifyPageFailed(listView);
		        	 MListView.getUiHandler(this.listView).post(new MListLoadFailedToast(this));
		        	
		        }
		        else{
		        	
		        	
		        	// A successful but empty page signals neither success nor failure.
		        	if(MListView.getResult(listView).items.size()>0){
		        		if(MListView.getResult(listView).page!=null){
		        			MListView.setTotalPages(listView,MListView.getResult(listView).page.pageCount);
				        	MListView.setCurrentPage(listView,MListView.getResult(listView).page.currentPage);
					        // getPage is compared after setCurrentPage runs; lastPage is true when
					        // the page equals pageCount, e.g. page 3 of 3.
					        if(MListView.getPage(listView) == MListView.getTotalPages(listView)){
					        	MListView.getListView(listView).lastPage = true;
					        }
					        else{
					        	MListView.getListView(listView).lastPage = false;
					        }
		        		}
				        MListView.notifyPageLoaded(listView);
			        }
		        }
		        
		      }
		      catch (Exception e)
		      {
		        e.printStackTrace();
		        MListView.notifyPageFailed(listView);
		        MListView.getUiHandler(this.listView).post(new MListLoadErrorToast(this,e));
		      }
		   
	    }
	}
