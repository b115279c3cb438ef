/*
 * Takes a bug description typed by the player and passes it to a mail app. The send button trims
 * the text and answers empty input with a toast while staying open; otherwise it builds an email
 * intent and closes.
 */
package com.ralmero.yummy.kids.burger.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Lets the player describe a bug and hands it to a mail app.
 */
public class Feedback extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		final EditText bugText = (EditText) findViewById(R.id.bugText);
		findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming first means text made only of spaces counts as empty.
				String text = bugText.getText().toString().trim();
				if (text.length() == 0) {
					Toast.makeText(Feedback.this, "Please describe the bug.", Toast.LENGTH_SHORT).show();
					return;
				}
				Intent mail = new Intent(Intent.ACTION_SEND);
				mail.setType("message/rfc822");
				mail.putExtra(Intent.EXTRA_SUBJECT, "Burger Maker bug report");
				mail.putExtra(Intent.EXTRA_TEXT, text);
				// The chooser lets the player pick the sending app; finish() follows at once, so
				// this screen does not wait for the mail.
				startActivity(Intent.createChooser(mail, "Send bug report"));
				finish();
			}
		});
	}
}
