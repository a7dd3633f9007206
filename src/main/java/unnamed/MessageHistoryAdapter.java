/*
 * Shows the owner's history list as a chat, with one row layout for the user's own messages and
 * one for the other side's. Message rows (id not 0) cache their views in a
 * MessageHistoryViewHolder stored as the row's tag. The id 0 row is the load-earlier footer.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

import java.util.ArrayList;

public final class MessageHistoryAdapter extends BaseAdapter
{
  /**
   * The click listeners created here read this field to reach the owner view.
   */
  final WeShopMessageHistroyListView owner;
  
  BaseActivity context;
  /**
   * This is the owner's message list; on later pages HistoryListRefresher reassigns it and calls
   * notifyDataSetChanged.
   */
  ArrayList items;
  private LayoutInflater inflater;
  private int mineViewType = 0;
  private int otherViewType = 1;
  /**
   * Avatar width and height in pixels, converted once from 48 dp; e.g. 96 px at a density of 2.
   */
  private int imageSize;
  
  public MessageHistoryAdapter( WeShopMessageHistroyListView owner, BaseActivity context, ArrayList items )
  {
    this.owner = owner;
    this.context = context;
    this.items = items;
    inflater = LayoutInflater.from( context );
    imageSize = DisplayUtil.dpToPx( context, 48.0F );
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
  public final int getItemViewType( int pos )
  {
    if ( ( (HistoryMessage) items.get( pos ) ).mine )
      return this.mineViewType;
    return this.otherViewType;
  }
  
  @Override
  public final int getViewTypeCount()
  {
    return 2;
  }
  
  @Override
  public final View getView( int i, View convertView, ViewGroup parent )
  {
    HistoryMessage msg = (HistoryMessage) items.get( i );
    if ( msg.id != 0 )
    {
      MessageHistoryViewHolder holder = null;
      // A recycled view without a tag is a footer rather than a message row, so a new row is
      // inflated.
      if ( ( convertView != null ) && ( convertView.getTag() != null ) )
      {
        holder = (MessageHistoryViewHolder) convertView.getTag();
      }
      else
      {
        holder = new MessageHistoryViewHolder( owner );
        // The layout is chosen by mine, matching getItemViewType, and the same view ids are then
        // looked up in either layout.
        if ( msg.mine )
          convertView = View.inflate( context, R.layout.account_myorder_seller_itemreplyright, null );
        else
          convertView = View.inflate( context, R.layout.account_myorder_seller_itemreplyleft, null );
        holder.timeView = ( (TextView) convertView.findViewById( R.id.txt_msgleft ) );
        holder.avatarView = ( (ImageView) convertView.findViewById( R.id.img_sellerleft ) );
        convertView.findViewById( R.id.layout_msgbody );
        holder.contentView = ( (TextView) convertView.findViewById( R.id.txt_msgcontent ) );
        convertView.findViewById( R.id.layout_msgmark );
        holder.markView = ( (ImageView) convertView.findViewById( R.id.img_bigmark ) );
        convertView.setTag( holder );
      }
      // The avatar is loaded at imageSize in both dimensions, with the activity's default image as
      // placeholder.
      context.imageLoader.loadImage( context, DialogUtil.buildImageUrl( context, msg.avatarUrl, imageSize, imageSize ), holder.avatarView, context.defaultImage, imageSize, imageSize, null, 0 );
      // Listeners are set on every bind because a recycled row may now show a different message.
      holder.avatarView.setOnClickListener( new AvatarClickListener( this, msg ) );
      if ( ( msg.content != null ) && ( !msg.content.equals( "" ) ) )
      {
        holder.contentView.setVisibility( View.VISIBLE );
        // Text bubbles are capped at half the screen width; e.g. 360 px on a 720 px screen.
        holder.contentView.setMaxWidth( context.screenWidth * 1 / 2 );
        holder.contentView.setText( msg.content );
      }
      else
      {
        holder.contentView.setVisibility( View.GONE );
      }
      // HistoryListRefresher blanks the time of a message that comes within 20 minutes of the
      // newer one before it.
      if ( msg.time.equals( "" ) )
      {
        holder.timeView.setVisibility( View.GONE );
      }
      else
      {
        holder.timeView.setVisibility( View.VISIBLE );
        holder.timeView.setText( msg.time );
      }
      // A shopId of 0 hides the mark; any other value shows the mark and binds a
      // ShopMarkClickListener for this message.
      if ( msg.shopId == 0 )
      {
        holder.markView.setVisibility( View.GONE );
      }
      else
      {
        holder.markView.setVisibility( View.VISIBLE );
        holder.markView.setOnClickListener( new ShopMarkClickListener( this, msg ) );
      }
    }
    else
    {
      // Placeholder entry: footer for loading earlier messages
      if ( !WeShopMessageHistroyListView.isLoading( owner ) || ( convertView == null ) || ( convertView.getTag() != null ) )
      {
        // A footer is inflated unless a load runs and convertView is already a footer (a message
        // row carries a holder); then convertView is returned as it was passed in.
        convertView = inflater.inflate( R.layout.load_more, null );
        // Only the progress indicator stays visible, and while no load runs a tap on the row loads
        // the next page.
        convertView.findViewById( R.id.listviewfoot_progress ).setVisibility( View.VISIBLE );
        convertView.findViewById( R.id.layout_listviewfoot ).setVisibility( View.GONE );
        convertView.findViewById( R.id.layout_listviewrefreshing ).setVisibility( View.GONE );
        convertView.findViewById( R.id.layout_netnotwork ).setVisibility( View.GONE );
        convertView.findViewById( R.id.listviewfoot_text ).setVisibility( View.GONE );
        convertView.findViewById( R.id.listviewfoot_divider ).setVisibility( View.GONE );
        convertView.findViewById( R.id.item_title ).setVisibility( View.GONE );
        if ( !WeShopMessageHistroyListView.isLoading( owner ) )
          convertView.setOnClickListener( new LoadEarlierClickListener( this ) );
      }
    }
    return convertView;
  }
}
