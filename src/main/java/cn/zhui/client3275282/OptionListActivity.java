package cn.zhui.client3275282;

import android.app.Activity;

/** The option list, opened from the home screen's last cell. */
public class OptionListActivity extends Activity
{
}
