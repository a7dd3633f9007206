/*
 * Lets the shared map view write its own state into the bundle being saved, so the map's state
 * travels with the host's saved state.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3275282.view.CListMapView;

public final class MapSaveStateCallback implements SaveStateCallback
{
    public MapSaveStateCallback(CListMapView listView)
    {
        
    }

    public final void onSaveState(Bundle state)
    {
        CListMapView.getMapView().onSaveInstanceState(state);
    }
}
