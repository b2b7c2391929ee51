/*
 * Shows a two-choice dialog with a close button. Callers give each option a label and a callback;
 * clicking either option button runs its callback and then dismisses the dialog. Labels reach the
 * buttons only in onCreate, so setFirstOption and setLastOption must run before the first show for
 * their text to appear. Callbacks are read at click time.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.fenvolio.im.R;

public class ChangeNetDialog extends Dialog {

	private ImageButton closeButton;
	private Button firstButton;
	private Button lastButton;
	/**
	 * FirstButtonListener reads this on a first-button click, so it must be set before that click.
	 */
	FirstOptionCallback firstCallback;
	LastOptionCallback lastCallback;
	private String firstText;
	private String lastText;
    private Context context;

	public interface FirstOptionCallback {
		void onSelected();
	}

	public interface LastOptionCallback {
		void onSelected();
	}

	public ChangeNetDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_dialog_change_net);

		closeButton = (ImageButton) findViewById(R.id.choice_close);
		firstButton = (Button) findViewById(R.id.btn_one);
		lastButton = (Button) findViewById(R.id.btn_last);
		lastButton.setOnClickListener(new LastButtonListener(this));
		firstButton.setOnClickListener(new FirstButtonListener(this));
		closeButton.setOnClickListener(new NetDialogCloseListener(this));
		// Runs only after the buttons are looked up, because it writes to them.
		applyOptionTexts();
	}

	public void setFirstOption(String firstText, FirstOptionCallback firstCallback) {
		this.firstText = firstText;
		this.firstCallback = firstCallback;
	}

	public void setLastOption(String lastText, LastOptionCallback lastCallback) {
		this.lastText = lastText;
		this.lastCallback = lastCallback;
	}

	private void applyOptionTexts() {
		// A null label leaves the button text from the layout in place.
		if (firstText != null) {
			firstButton.setText(firstText);
		}
		if (lastText != null) {
			lastButton.setText(lastText);
		}
	}
}
