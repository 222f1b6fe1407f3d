/*
 * Shows one editable text row per model in a RecyclerView, each prefilled with the model's text
 * value. Every edit is written back into the list passed to the constructor. After each change,
 * the item at the row's position is replaced by a model that keeps the original text value and
 * auto-change flag and stores the typed text as its replace value.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedTextModel;

import java.util.List;

public class AnimatedTextChangeAdapter extends RecyclerView.Adapter<AnimatedTextChangeAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Held by reference, so the replacements made by the watchers change the caller's list itself.
     */
    private final List<AnimatedTextModel> listAnimatedTextModel;

    public AnimatedTextChangeAdapter(Activity activity, List<AnimatedTextModel> listAnimatedTextModel) {
        this.activity = activity;
        this.listAnimatedTextModel = listAnimatedTextModel;
    }

    @Override
    public int getItemCount() {
        return listAnimatedTextModel != null ? listAnimatedTextModel.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Detaching the recycled holder's previous watcher before setText stops it from firing on
        // that call and overwriting the item at the position it was bound to before.
        if (holder.textWatcher != null) {
            holder.etAnimatedText.removeTextChangedListener(holder.textWatcher);
        }
        holder.etAnimatedText.setText(listAnimatedTextModel.get(position).getTextValue());
        // One model per bind, reused on every keystroke. After the first edit, the list slot
        // already holds this same object, and set() stores it again.
        AnimatedTextModel animatedTextModel = new AnimatedTextModel();
        holder.textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The text value is read back from the list, so it stays the original value even
                // after this model has replaced the item.
                animatedTextModel.setTextValue(listAnimatedTextModel.get(position).getTextValue());
                animatedTextModel.setReplaceValue(s.toString());
                animatedTextModel.setAutoTextChange(listAnimatedTextModel.get(position).getAutoTextChange());
                listAnimatedTextModel.set(position, animatedTextModel);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        };
        holder.etAnimatedText.addTextChangedListener(holder.textWatcher);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_animated_text_change, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatEditText etAnimatedText;
        private TextWatcher textWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            etAnimatedText = itemView.findViewById(R.id.et_animated_text);
        }
    }
}
