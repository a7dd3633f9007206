/*
 * Binds the owner's list of latest conversations, one row per conversation, through
 * BaseListAdapter's bindView. Items with an id other than 0 get an inflated row whose five views
 * are cached in a MessageLastViewHolder tag. An item with id 0 gets back the convertView it was
 * passed, unchanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopMessageLastListView;

import java.text.ParseException;
import java.util.List;

public final class MessageLastAdapter extends BaseListAdapter
{
  private WeShopMessageLastListView owner;
  
  BaseActivity context;
  private LayoutInflater inflater;
  /**
   * This is the same list the owner appends pages to, and it is also handed to the superclass
   * constructor.
   */
  private List items;
  
  public MessageLastAdapter( WeShopMessageLastListView owner, BaseActivity context, AdapterConfig adapterConfig, List items )
  {
    super( context, adapterConfig, items );
    this.owner = owner;
    this.context = context;
    inflater = LayoutInflater.from( context );
    this.items = items;
  }
  
  @Override
  public final int getCount()
  {
    return items.size();
  }
  
  @Override
  public final Object getItem( int pos )
  {
    return items.get( pos );
  }
  
  @Override
  public final long getItemId( int pos )
  {
    return pos;
  }
  
  @Override
  public final View bindView( int i, View convertView, ViewGroup parent )
  {
    MessageLastViewHolder holder = null;
    View v = convertView;
    LastMessage m = (LastMessage) items.get( i );
    if ( ( (LastMessage) items.get( i ) ).id != 0 )
    {
      // A recycled view without a tag was not built by this method, so a new row is inflated.
      if ( ( convertView != null ) && ( convertView.getTag() != null ) )
      {
        holder = (MessageLastViewHolder) convertView.getTag();
        v = convertView;
      }
      else
      {
        v = inflater.inflate( R.layout.account_user_item, null );
        holder = new MessageLastViewHolder( owner );
        holder.iconView = ( (ImageView) v.findViewById( R.id.img_profile ) );
        holder.titleView = ( (TextView) v.findViewById( R.id.txt_name ) );
        holder.badgeView = ( (TextView) v.findViewById( R.id.txt_badge ) );
        holder.timeView = ( (TextView) v.findViewById( R.id.txt_statetime ) );
        holder.summaryView = ( (TextView) v.findViewById( R.id.txt_intro ) );
        v.setTag( holder );
      }
      holder.titleView.setText( m.name );
      // The badge count is capped for display: 0 hides it (INVISIBLE keeps its space), 1 to 99
      // show the number, and e.g. 150 shows 99+.
      if ( m.unreadCount == 0 )
      {
        holder.badgeView.setVisibility( View.INVISIBLE );
      }
      else
      {
        holder.badgeView.setVisibility( View.VISIBLE );
        if ( m.unreadCount > 99 )
          holder.badgeView.setText( "99+" );
        else
          holder.badgeView.setText( m.unreadCount + "" );
      }
      holder.summaryView.setText( m.text );
      try
      {
        // A null or empty date, or one that fails to parse, leaves timeView empty.
        holder.timeView.setText( "" );
        // The date is parsed with the owner's input format and written out again with its output
        // format.
        if ( ( m.date != null ) && ( !m.date.equals( "" ) ) )
          holder.timeView.setText( WeShopMessageLastListView.getOutputDateFormat( owner ).format( WeShopMessageLastListView.getInputDateFormat( owner ).parse( m.date ) ) );
      }
      catch ( ParseException e )
      {
        e.printStackTrace();
      }
      // The icon is loaded with zero sizes and no placeholder image, unlike the history avatars.
      context.imageLoader.loadImage( context, DialogUtil.buildImageUrl( context, m.iconUrl, 0, 0 ), holder.iconView, null, 0, 0, null, 0 );
      // A new listener on every bind ties the row's click to the conversation it now shows, since
      // rows are recycled.
      v.setOnClickListener( new MessageLastClickListener( this, m ) );
    }
    // For an id 0 item, v is still the convertView that was passed in, which may be null.
    return v;
  }
}
