package com.sankuai.waimai.touchmatrix.show;

import com.sankuai.waimai.mach.Mach;

/**
 * Implementations return a new node tree built from the input tree.
 */
public interface MachTransformer {
    /**
     * dom树转换成展示节点树
     * @param in 输入的节点树
     * @return 返回新的节点树
     */
    Mach.i transform(Mach.i in);
}
