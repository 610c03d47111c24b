/*
 * Feeds an AdapterView from a Gson JsonArray whose entries are JsonObjects read by key. One
 * position is drawn with a highlight color on its name; it is kept in the exists map under
 * "sIndex" and set by the constructor or setCurrent(). getView() reuses rows through a tagged
 * ViewHolder and fills each row's text and image. Row clicks and plan-icon clicks go to an
 * optional listener with codes 1 and 2, while the phone icon dials servicePhone itself.
 */
package com.elvalia.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elvalia.app.R;
import com.elvalia.app.utils.GlideUtils;
import com.elvalia.app.utils.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

public class AiCarJXSAdapter extends BaseAdapter {

  private final Context mContext;

  private final JsonArray datas;

  private Map<String, Integer> exists;

  public AiCarJXSAdapter(Context context, JsonArray datas, int index) {
    this.mContext = context;
    this.datas = datas;
    exists = new HashMap<>();
    exists.put("sIndex", index);
  }

  @Override
  public int getCount() {
    // A null array, or one reporting JsonNull, counts as empty, so no rows are requested.
    return datas == null || datas.isJsonNull() ? 0 : datas.size();
  }

  @Override
  public Object getItem(int position) {
    return datas.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Only stores the new highlighted position. The list shows it after the caller triggers a
   * redraw, for example with notifyDataSetChanged().
   */
  public void setCurrent(int index) {
    if (exists == null)
      exists = new HashMap<>();
    exists.put("sIndex", index);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      convertView = View.inflate(mContext, R.layout.item_ai_car_jxs, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    JsonObject data1 = datas.get(position).getAsJsonObject();

    // The stored Integer is unboxed for this comparison. Every other row gets the normal color,
    // which also resets recycled rows.
    if (position == exists.get("sIndex")) {
      holder.tv_jxs_name.setTextColor(mContext.getResources().getColor(R.color.color_3663FD));
    } else {
      holder.tv_jxs_name.setTextColor(mContext.getResources().getColor(R.color.color_243356));
    }
    GlideUtils.loadImageView(mContext, data1.get("dealerImageWJ").getAsString(), holder.iv_addr, R.drawable.icon_default_agent);
    // Shows a 1-based number, so position 0 reads "1".
    holder.tv_index.setText(String.valueOf(position + 1));
    holder.tv_jxs_name.setText(data1.get("name").getAsString());
    holder.tv_sale_addr_round.setText(data1.get("businessArea").getAsString());

    // Only the exact string "true" shows this label. Any other value makes it INVISIBLE, and it
    // still takes up its space.
    holder.tv_sale_date_round.setVisibility("true".equals(data1.get("is24h").getAsString()) ? View.VISIBLE : View.INVISIBLE);
    holder.tv_addr.setText(data1.get("address").getAsString());

    // Listeners are reattached on every call because the lambdas capture this row's position and
    // data, which change when the view is recycled.
    convertView.setOnClickListener(v -> {
      if (mOnItemClickListener != null) mOnItemClickListener.onClick(position, 1);
    });

    holder.iv_plan.setOnClickListener(v -> {
      if (mOnItemClickListener != null) mOnItemClickListener.onClick(position, 2);
    });

    holder.iv_phone.setOnClickListener(v -> {
      // The number is read when the icon is tapped, and an empty value does nothing.
      String phone = data1.get("servicePhone").getAsString();
      if (!TextUtils.isEmpty(phone)) {
        PhoneUtils.jumpPhone(mContext, phone);
      }
    });

    return convertView;
  }

  static class ViewHolder {
    TextView tv_index;
    ImageView iv_addr;
    TextView tv_jxs_name;
    TextView tv_sale_addr_round;
    TextView tv_sale_date_round;
    TextView tv_addr;
    ImageView iv_plan;
    ImageView iv_phone;

    public ViewHolder(View view) {
      tv_index = view.findViewById(R.id.tv_index);
      iv_addr = view.findViewById(R.id.iv_addr);
      tv_jxs_name = view.findViewById(R.id.tv_jxs_name);
      tv_sale_addr_round = view.findViewById(R.id.tv_sale_addr_round);
      tv_sale_date_round = view.findViewById(R.id.tv_sale_date_round);
      tv_addr = view.findViewById(R.id.tv_addr);
      iv_plan = view.findViewById(R.id.iv_plan);
      iv_phone = view.findViewById(R.id.iv_phone);
    }
  }

  public interface OnItemClickListener {
    void onClick(int position, int e);
  }

  public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
    this.mOnItemClickListener = mOnItemClickListener;
  }

  private OnItemClickListener mOnItemClickListener;

}
