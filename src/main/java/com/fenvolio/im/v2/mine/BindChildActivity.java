/*
 * Screen where the user enters an invite code to bind a child account. onCreate wires a text
 * watcher and a submit listener to the input. bindChild shows a loading indicator and sends the
 * text of nameInput as the invite code, passing a BindChildCallback to handle the reply.
 */
package com.fenvolio.im.v2.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;

public class BindChildActivity extends BaseActivity {
    EditText nameInput;
    View nextButton;
    /**
     * Package-private so the submit listener can call it. The text is sent exactly as entered,
     * with no trimming or emptiness check in this method.
     */
    final void bindChild() {
        LoadingProgressHelper.startLoadingActivity(getSelf());
        HttpRequests.bindByInviteCode(getSelf(), nameInput.getText().toString(), new BindChildCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_mine_bind);
        setTitle(getResources().getString(R.string.title_bind_child));
        setBackClickListener(new BindChildFinishListener(this));
        nameInput = (EditText) findViewById(R.id.et_name);
        nextButton = findViewById(R.id.bt_next);
        nameInput.addTextChangedListener(new BindChildTextWatcher(this));
        nextButton.setOnClickListener(new BindChildSubmitListener(this));
    }
}
