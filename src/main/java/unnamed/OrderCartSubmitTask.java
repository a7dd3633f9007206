package unnamed;

/** Sends the cart's order off the UI thread. */
final class OrderCartSubmitTask implements Runnable
{
	final OrderCartSubmitListener listener;

	OrderCartSubmitTask(OrderCartSubmitListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		new Thread(new OrderCartSubmitWorker(this)).start();
	}
}
