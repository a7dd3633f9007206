package unnamed;

/** Sends the cart's order off the UI thread. */
final class OrderSubmitTask implements Runnable
{
	final OrderCartSubmitListener listener;

	OrderSubmitTask(OrderCartSubmitListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		new Thread(new OrderSubmitWorker(this)).start();
	}
}
