/*
 * Passes a send-button click to the message component's send listener, then hides the soft
 * keyboard for its input view; with no listener set, nothing happens.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener
{
    private MySendMessage message;

    public SendMessageClickListener(MySendMessage message)
    {
        this.message = message;
    }
    
    public final void onClick(View view)
    {
        if (MySendMessage.getSendListener(this.message) != null)
        {
            MySendMessage.getSendListener(this.message).onSend();
            MySendMessage.getInputManager(this.message).hideSoftInputFromWindow(MySendMessage.getInputView(this.message).getWindowToken(), 0);
        }
    }
}
