/*
 * Touch handler that lets the toolbar be dragged vertically together with view.menu, and treats a
 * tap without a drag as a back press. Down records the raw Y, and each move lays both views out
 * again within the screen height. Up goes back, or finishes the activity, only when no drag
 * happened.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.view.ContentShowView;

public final  class ToolbarTouchListener implements View.OnTouchListener {
	private ContentShowView view;
	public ToolbarTouchListener(ContentShowView v) {
		this.view=v;
	}

	public final boolean onTouch(View paramView, MotionEvent e) {
		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
		      view.webviewtool_y=(int)e.getRawY();
	          view.canscroll=true;
	          view.change=false;
	          break;
	        case MotionEvent.ACTION_MOVE:
	                  int moveY=(int)e.getRawY()-view.webviewtool_y;
                     int l =paramView.getLeft();
                     int ml=view.menu.getLeft();
                     int t= paramView.getTop() + moveY;
                     int r = paramView.getRight();
                     int mr = view.menu.getRight();
                    int b = moveY + paramView.getBottom();
	               // Moves of 5 pixels or less are ignored and do not mark a drag, so small jitter
	               // still counts as a tap.
	               if (view.canscroll && (Math.abs(t - paramView.getTop()) > 5 || Math.abs(b - paramView.getBottom()) > 5)) {
	            	       // Clamping keeps the height: a top of -8 with a height of 40 becomes 0
	            	       // to 40.
	            	       if(t<0){
	            	    	   t=0;
	            	    	   b=t+paramView.getHeight();
	            	       }
	            	       if(b>view.screenHeight){
	            	    	   b=view.screenHeight;
	            	    	   t=b-paramView.getHeight();
	            	       }
	            	       
	                	   paramView.layout(l, t, r, b);
	                	   view.menu.layout(ml, t, mr, b);
	                		 
		                		 // Resetting the reference makes the next move relative to this
		                		 // one.
		                		 view.webviewtool_y = (int)e.getRawY();
		                          view.change=true;
		               }
		                	
	               break;
	            case MotionEvent.ACTION_UP:
	                	  if(!view.change){
	                	              if (view.historyback.size() > 1) {
	          	  	      view.back();
	          	  	    }
	          	  	    else{
	          	  	    	view.context.finish();
	          	  	    }
	                	  }
	                	   view.canscroll=false;
	            	break;
	        }
		// Returning false leaves the event to the view's other handling.
		return false;
	}
}
