/*
 * Forwards the host's resume event to the shared map view's onResume.
 */
package unnamed;

import cn.zhui.client3275282.view.CListMapView;

public final class MapResumeCallback implements ResumeCallback
{
    public MapResumeCallback(CListMapView listView)
    {
        
    }

    public final void onResume()
    {
        CListMapView.getMapView().onResume();
    }
}
