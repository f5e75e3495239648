/*
 * A debug editor for chip data, built on a layout that must contain save_button and list_view.
 * setChipData binds a ListView with one row per chip value, and each row shows the chip image, a
 * DELETE button and a numeric field. Typing writes the number straight into the ChipData through
 * setAmount, and DELETE removes the value and refreshes the list. The save button only calls the
 * SaveListener, which is a no-op until setSaveListener replaces it.
 */
package com.bralevo.live.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevo.live.R;
import com.bralevo.live.utils.ChipImages;

import java.util.Iterator;

public class DebugGCRedactor extends LinearLayout {

    private ChipSelector.ChipData chipData;

    /**
     * The no-op default lets the save click call onSave without a null check.
     */
    private SaveListener saveListener = new SaveListener() {
        @Override
        public void onSave() {
        }
    };

    public DebugGCRedactor(Context context) {
        super(context);
    }

    public DebugGCRedactor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.save_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveListener.onSave();
            }
        });
    }

    public void setSaveListener(SaveListener saveListener) {
        this.saveListener = saveListener;
    }

    public void setChipData(ChipSelector.ChipData chipData) {
        this.chipData = chipData;
        ListView listView = (ListView) findViewById(R.id.list_view);
        // Each call builds a fresh adapter over the given data and replaces the list's adapter.
        listView.setAdapter(new Adapter((chipData)));
    }

    private class Adapter extends BaseAdapter {

        private final ChipSelector.ChipData chipData;

        private Adapter(ChipSelector.ChipData chipData) {
            this.chipData = chipData;
        }

        @Override
        public int getCount() {
            return chipData.size();
        }

        @Override
        public Long getItem(int position) {
            // Linear walk over the values, acceptable for this debug list
            Iterator<Long> itr = chipData.getChipValues().iterator();

            // For position 2 the iterator is advanced twice and the third value is returned, so
            // each lookup costs time proportional to the position.
            for (int i = 0; i < position; i++)
                itr.next();

            return itr.next();
        }

        @Override
        public long getItemId(int position) {
            // The chip value itself serves as the row id, unboxed from the Long.
            return getItem(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout linearLayout;
            // A row's views are built only when no recycled row is given; the ViewHolder tag lets
            // later binds reuse them.
            if (convertView == null) {
                linearLayout = new LinearLayout(DebugGCRedactor.this.getContext());
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                ImageView coen = new ImageView(DebugGCRedactor.this.getContext());
                TextView removeButton = new Button(DebugGCRedactor.this.getContext());
                removeButton.setText("DELETE");
                removeButton.setGravity(Gravity.CENTER);
                final EditText editText = new EditText(DebugGCRedactor.this.getContext());
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The chip icon has a fixed height of 100 pixels, and the edit text's weight of 1
                // gives it the remaining width.
                addView(linearLayout, coen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 100));
                addView(linearLayout, removeButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                addView(linearLayout, editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                linearLayout.setTag(new ViewHolder(coen, removeButton, editText));
            }
            else {
                linearLayout = (LinearLayout) convertView;
            }

            final Long value = getItem(position);
            ViewHolder holder = (ViewHolder) linearLayout.getTag();
            holder.coen.setImageDrawable(ChipImages.getDrawableWithHalo(value, true));
            // A recycled row's watcher goes first, and the text is set before this row's watcher
            // is added, so loading the stored amount writes it to no chip.
            holder.editText.removeTextChangedListener(holder.watcher);
            holder.editText.setText(String.valueOf(chipData.getAmount(value)));
            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field is skipped, so clearing the text does not call parseInt on an
                    // empty string.
                    if (s.length() > 0) {
                        chipData.setAmount(value, Integer.parseInt(s.toString()));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            // Added only after setText, so this watcher fires only for the user's own edits.
            holder.editText.addTextChangedListener(holder.watcher);
            holder.removeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value was captured when this row was bound, and the listener is replaced
                    // on each bind, so DELETE removes the chip the row currently shows.
                    chipData.remove(value);
                    notifyDataSetChanged();
                }
            });
            return linearLayout;
        }

        protected void addView(LinearLayout linearLayout, View view, LinearLayout.LayoutParams layoutParams) {
            // The 10-pixel side margins are set on the passed-in params object before it is used.
            layoutParams.setMargins(10, 0, 10, 0);
            linearLayout.addView(view, layoutParams);
        }

        private class ViewHolder {
            final ImageView coen;
            final TextView removeButton;
            final EditText editText;
            /**
             * Not final, because each bind swaps in a new watcher and must be able to detach the
             * previous one.
             */
            TextWatcher watcher;

            private ViewHolder(ImageView coen, TextView removeButton, EditText editText) {
                this.coen = coen;
                this.removeButton = removeButton;
                this.editText = editText;
            }
        }
    }

    public interface SaveListener {
        public void onSave();
    }


}
