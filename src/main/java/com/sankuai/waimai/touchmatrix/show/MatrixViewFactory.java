package com.sankuai.waimai.touchmatrix.show;

import com.sankuai.waimai.touchmatrix.data.ShowRecord;
import com.sankuai.waimai.touchmatrix.views.ITMatrixView;

/** View展示组件概述
 * 根据一个展示请求记录，创建一个实际可显示的DialogView。
 */
public interface MatrixViewFactory {
    /**
     * 根据一个展示请求记录，创建一个实际可显示的DialogView。
     * @param reqRecord 展示请求记录。
     * @return 可展示的view。
     */
    ITMatrixView createView(ShowRecord reqRecord);
}
