/*
 * Builds a list-selection dialog with an optional title and an optional confirm button. Callers
 * configure a Builder with a title, items from either a string-array resource or a String array,
 * an item-click listener and an optional positive button. create() then inflates the layout, wires
 * the views and returns the dialog without showing it. Tapping an item forwards the tap to the
 * caller's listener, and the dialog closes only while the confirm button is hidden.
 * setSelectedIndex marks one row with a check icon and refreshes the rows if create() has already
 * run.
 */
package com.cn.zalrefen;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.welmevex.beidou.cars.maintain.R;

/**
 * 类名称:CustomListDialog
 * 类描述:TODO(自定义列表选择样式对话框)
 */
public class CustomListDialog extends Dialog {

    /**
     * Caller-assigned identifier; this class only stores it and returns it.
     */
    private int dialogId;

    public CustomListDialog(Context context) {
        super(context);
        // Both constructors let a tap outside the dialog dismiss it.
        setCanceledOnTouchOutside(true);
    }

    public CustomListDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    public int getDialogId() {
        return dialogId;
    }

    public void setDialogId(int dialogId) {
        this.dialogId = dialogId;
    }

    public static class Builder {
        private Context context;
        private String title;

        /**
         * -1 means no resource array was set, so create() falls back to mStrArray.
         */
        private int arrayId = -1;
        private String[] mStrArray;
        /**
         * Position of the row drawn with a check icon; -1 matches no row, so no row is checked.
         */
        private int mSelectIndex = -1;

        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;

        private AdapterView.OnItemClickListener mItemClickListener;
        private Button positiveBnt;

        private CustomListAdapter mAdapter = null;

        /**
         * Defaults to GONE, so the confirm button stays hidden even after setPositiveButton unless
         * setPositiveBntVisibility is given another value such as View.VISIBLE.
         */
        private int positiveBntVisibility = View.GONE;


        public Builder(Context context) {
            this.context = context;
        }

        public CustomListDialog create() {
            final CustomListDialog customDialog = new CustomListDialog(context, R.style.ComListDialog);
            View view = LayoutInflater.from(context).inflate(R.layout.com_customlist_dialog, null);
            // set the dialog title
            TextView titleTV = (TextView) view.findViewById(R.id.dialog_title);
            ListView msgLV = (ListView) view.findViewById(R.id.dialog_list);
            positiveBnt = (Button) view.findViewById(R.id.confirm);
            customDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A null or empty title hides the title view entirely.
            if (title != null && !title.equals("")) {
                titleTV.setText(title);
            } else {
                titleTV.setVisibility(View.GONE);
            }
            // set the confirm button
            if (positiveButtonText != null) {
                positiveBnt.setVisibility(View.VISIBLE);
                positiveBnt.setText(positiveButtonText);
                positiveBnt.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (positiveButtonClickListener != null) {
                            // The caller's listener runs before dismiss, with BUTTON_POSITIVE as
                            // the button index.
                            positiveButtonClickListener.onClick(customDialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        customDialog.dismiss();
                    }
                });
            } else {
                positiveBnt.setVisibility(View.GONE);
            }

            // The resource array takes priority: if both setItems overloads were called, the
            // resource array is shown, but the listener from the last call is the one used.
            if (arrayId != -1) {
                String[] strArray = context.getResources().getStringArray(arrayId);
                mAdapter = new CustomListAdapter(strArray);
            } else {
                mAdapter = new CustomListAdapter(mStrArray);
            }

            // This check runs after the button-text check, so it overrides the VISIBLE state set
            // there whenever positiveBntVisibility is still GONE.
            if (positiveBntVisibility == View.GONE) {
                positiveBnt.setVisibility(View.GONE);
            }
            msgLV.setAdapter(mAdapter);
            msgLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(parent, view, position, id);
                    }
                    // Dismissal depends on the button's visibility at tap time. With the button
                    // hidden, one tap picks the item and closes the dialog; with it visible, the
                    // dialog stays open until confirm is pressed.
                    if (positiveBnt.getVisibility() == View.GONE) {
                        customDialog.dismiss();
                    }
                }
            });
            customDialog.setContentView(view);
            return customDialog;
        }

        public Builder setTitle(String pid) {
            title = pid;
            return this;
        }

        public Builder setItems(int arrayResId, AdapterView.OnItemClickListener itemClickListener) {
            arrayId = arrayResId;
            mItemClickListener = itemClickListener;
            return this;
        }

        public Builder setItems(String[] array, AdapterView.OnItemClickListener itemClickListener) {
            mStrArray = array;
            mItemClickListener = itemClickListener;
            return this;
        }

        /**
         * Does not return the Builder, so it cannot be chained. Before create() the new index is
         * simply read when the rows are first drawn; after create() the rows are refreshed to move
         * the check icon.
         */
        public void setSelectedIndex(int selectIndex) {
            mSelectIndex = selectIndex;
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        public Builder setPositiveButton(int resid, OnClickListener listener) {
            positiveButtonText = (String) context.getText(resid);
            positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String resid, OnClickListener listener) {
            positiveButtonText = resid;
            positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Any value other than View.GONE lets the confirm button show, provided button text was
         * set.
         */
        public void setPositiveBntVisibility(int positiveBntVis) {
            positiveBntVisibility = positiveBntVis;
        }

        /**
         * Adapter over a plain string array; a null array gives an empty list, and each item id is
         * its position.
         */
        class CustomListAdapter extends BaseAdapter {
            private String[] strArray;

            public CustomListAdapter(String[] pstrArray) {
                strArray = pstrArray;
            }

            @Override
            public int getCount() {
                return strArray == null ? 0 : strArray.length;
            }

            @Override
            public Object getItem(int position) {
                return strArray == null ? null : strArray[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Inflated rows keep their two child views in a ViewTag, so recycled rows skip the
                // findViewById lookups.
                ViewTag viewTag;
                if (convertView == null) {
                    viewTag = new ViewTag();
                    convertView = LayoutInflater.from(context).inflate(R.layout.com_customlist_dialog_item, null);
                    viewTag.tvItem = (TextView) convertView.findViewById(R.id.item_tv);
                    viewTag.ivCheck = (ImageView) convertView.findViewById(R.id.item_iv);
                    convertView.setTag(viewTag);
                } else {
                    viewTag = (ViewTag) convertView.getTag();
                }

                // Both branches set the icon's visibility, because a recycled row may still carry
                // the check state of another position.
                if (mSelectIndex == position) {
                    viewTag.ivCheck.setVisibility(View.VISIBLE);
                    viewTag.ivCheck.setBackgroundResource(R.mipmap.btn_check_on);
                } else {
                    viewTag.ivCheck.setVisibility(View.GONE);
                }
                if (strArray == null) {
                    viewTag.tvItem.setText("");
                } else {
                    viewTag.tvItem.setText(strArray[position]);
                }
                return convertView;
            }

            class ViewTag {
                TextView tvItem;
                ImageView ivCheck;
            }
        }
    }
}
