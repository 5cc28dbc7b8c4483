/*
 * Handles a tap on one kit tile. It asks ReflectUtil to run the tool whose class name is stored
 * for the row, passing a ToolSwitchCallback so the tool can repaint the row's switch. It then
 * reports the click through ReportUtil and to KitRepository. The fields hold what the adapter
 * captured when it bound the row.
 */
package com.sankuai.meituan.takeoutnew.debug;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.debug.bean.KitBean;
import com.sankuai.meituan.takeoutnew.debug.http.api.KitRepository;
import com.sankuai.meituan.takeoutnew.debug.utils.ReportUtil;
import com.sankuai.meituan.takeoutnew.debug.utils.ReflectUtil;

/**
 * KitAdapter 里接受 item click 的 listener
 */
public class KitClickListener implements View.OnClickListener {

                    public final KitAdapter kitAdapter;
                    public final int position;
                    public final RecyclerView.ViewHolder holder;
                    public final TextView switchText;
                    public final View switchDot;
                    public final KitBean bean;

                    public KitClickListener(KitAdapter kitAdapter, int position, RecyclerView.ViewHolder holder, TextView switchText, View switchDot, KitBean bean) {
                        this.kitAdapter = kitAdapter;
                        this.position = position;
                        this.holder = holder;
                        this.switchText = switchText;
                        this.switchDot = switchDot;
                        this.bean = bean;
                    }

                    // 具体item的点击
                    @Override
                    public void onClick(View view) {
                        // The class name and toolKey are read from the adapter's current list at
                        // the stored position, while the upload below uses the bean captured at
                        // bind time.
                        ReflectUtil.performClick(
                                KitAdapter.getKitBeans(kitAdapter).get(position).androidDebugToolClassName,
                                holder.itemView.getContext(),
                                new ToolSwitchCallback(this));

                        ReportUtil.reportToolClick(KitAdapter.getKitBeans(kitAdapter).get(position).toolKey);
                        // The numeric id is turned into a string by concatenation.
                        KitRepository.uploadClick(bean.id + "", bean.toolKey);
                    }
                }
