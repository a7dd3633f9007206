/*
 * Posted by GridLoadTask when a page comes back with an unsuccessful status. On the handler, it
 * passes that status and the grid's activity to the grid view's showLoadError.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class ResultApplyTask implements Runnable
{
    private GridLoadTask owner;

    
    /**
     * The message is taken from result.message by GridLoadTask when it constructs this task.
     */
    ResultApplyTask(GridLoadTask loadTask, LoadResult result, String message)
    {
        this.owner = loadTask;
        this.result = result;
        this.text = message;
    }
    
    private LoadResult result;
    private String text;
    public final void run()
    {
        this.owner.gridView.showLoadError(CListGridView.getActivity(this.owner.gridView), result);
        ArrayList<HashMap<String, Object>> listData=new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> map=new HashMap<String, Object>();
        map.put("text", text);
        listData.add(map);
    }
}
