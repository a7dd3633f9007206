package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressDetailView;

/** Shows, on the detail's thread, the message of a refused save or a failed request. */
final class AddressDetailSaveFailRunnable implements Runnable
{
	private AddressDetailSaveRunnable loader;
	private LoadResult result;

	AddressDetailSaveFailRunnable(AddressDetailSaveRunnable loader, LoadResult result)
	{
		this.loader = loader;
		this.result = result;
	}

	@Override
	public void run()
	{
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(loader.listener.detailView)).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(result.message).setPositiveButton(R.string.tag_ok, null).show();
	}
}
