/*
 * Supplies the Google Maps info window for a marker from one view inflated from map_info_window,
 * showing only the marker's title.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerInfoWindowAdapter
  implements GoogleMap.InfoWindowAdapter
{
  /**
   * Inflated once in the constructor and returned for every marker, so each call overwrites the
   * title left by the previous one.
   */
  private final View infoView;

  public MarkerInfoWindowAdapter(CListGMapView paramCListGMapView)
  {
    this.infoView = paramCListGMapView.getLayoutInflater().inflate(R.layout.map_info_window, null);
  }

  @Override
  public final View getInfoContents(Marker paramMarker)
  {
    // Not consulted while getInfoWindow returns a view, which it does on every call here.
    return null;
  }

  @Override
  public final View getInfoWindow(Marker paramMarker)
  {
    String str = paramMarker.getTitle();
    TextView localTextView = (TextView)this.infoView.findViewById(R.id.item_title);
    // The title is drawn in white. A null title clears the text so the reused view does not
    // show the previous marker's title.
    if (str != null)
    {
      SpannableString localSpannableString = new SpannableString(str);
      // The span covers the whole title, from 0 to its length.
      localSpannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, localSpannableString.length(), 0);
      localTextView.setText(localSpannableString);
    }
    else
    {
      localTextView.setText("");
    }
    return this.infoView;
  }
}
