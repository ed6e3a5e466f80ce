package io.consumerinfo.base;

import android.app.ListActivity;

/**
 * Base class of the app's list screens.
 */
public class BaseListActivity extends ListActivity {
}
