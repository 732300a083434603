package com.app.sansui;

import com.app.sansui.utils.AbstractCallback;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer of the number lookup (kind 0: the form POST, 1: the chosen API's GET): a JSON object is shown one
 * "name: value" line per field in {@code textview}, any other answer as it came.
 */
public final class ResponseCallback extends AbstractCallback {
    public final QqBindingActivity activity;
    public final int kind;

    public ResponseCallback(QqBindingActivity activity, int kind) {
        super(1);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        AnimationHelper.loadingDialog.dismiss();
        String body = String.valueOf(result);
        StringBuilder text = new StringBuilder();
        try {
            HashMap<String, Object> map = new Gson().fromJson(body,
                    kind == 0 ? new QqBindingActivity.FormAnswerToken().getType() : new QqBindingActivity.ApiAnswerToken().getType());
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (text.length() > 0) text.append('\n');
                text.append(e.getKey()).append(": ").append(e.getValue());
            }
        } catch (RuntimeException e) {
            text.setLength(0);
            text.append(body);
        }
        activity.binding.textview.setText(text);
    }

    @Override
    public void onError(Exception e) {
        AnimationHelper.loadingDialog.dismiss();
        activity.binding.textview.setText(String.valueOf(e.getMessage()));
    }
}
