/*
 * Exercises JineshCaptchaImageView: onCreate sets the layout and then calls findViews, which sets
 * the captcha type and binds one button that shows the current code in a toast and another that
 * regenerates it.
 */
package io.consumerinfo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import io.consumerinfo.widgets.JineshCaptchaImageView;

public class TestActivity extends Activity {
	private JineshCaptchaImageView captchaView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		findViews();
	}

	private void findViews() {
		captchaView = (JineshCaptchaImageView) findViewById(R.id.image);
		// Set before either click listener is bound, so both buttons act on a view already using
		// type 3.
		captchaView.setCaptchaType(3);
		findViewById(R.id.custom_capcha_test).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the code at click time, so after a regenerate the toast shows the new
				// code.
				Toast.makeText(TestActivity.this, "Text: " + captchaView.getCaptchaCode(), Toast.LENGTH_SHORT).show();
			}
		});
		findViewById(R.id.regen).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				captchaView.regenerate();
			}
		});
	}
}
