package com.seldenor.modifiedunified;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.seldenor.R;

/** Reply to a member's message (or a new mail): shows the message, sends the typed text, and returns OK. */
public class ReplyView extends AppCompatActivity {

    public static Intent intent(Context context, String matriId, String name, String message) {
        return new Intent(context, ReplyView.class).putExtra("MEMBERID", matriId).putExtra("MEMBERNAME", name).putExtra("MEMBERMESSAGE", message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reply_view);
        setTitle(getIntent().getStringExtra("MEMBERNAME"));
        ((TextView) findViewById(R.id.reply_message)).setText(getIntent().getStringExtra("MEMBERMESSAGE"));
        EditText text = findViewById(R.id.reply_text);
        Button send = findViewById(R.id.reply_send);
        send.setOnClickListener(v -> Unified_frag_for_list.mailboxAction(null, "reply", getIntent().getStringExtra("MEMBERID"),
                text.getText().toString(), () -> {
                    setResult(RESULT_OK);
                    finish();
                }));
    }
}
