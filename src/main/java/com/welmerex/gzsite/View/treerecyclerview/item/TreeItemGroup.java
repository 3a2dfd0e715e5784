package com.welmerex.gzsite.View.treerecyclerview.item;

import java.util.List;

/**
 * A row that holds child rows, built from its data by initChildList when the data is set. The
 * children show while the group is expanded.
 */
public abstract class TreeItemGroup<D> extends TreeItem<D> implements _ItemParent {

    private boolean isExpand;

    private List<TreeItem> childs;

    public abstract List<TreeItem> initChildList(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        childs = initChildList(data);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        if (isExpand == expand) {
            return;
        }
        isExpand = expand;
        if (expand) {
            onExpand();
        } else {
            onCollapse();
        }
    }

    /**
     * Called when the group opens; subclasses may react.
     */
    @Override
    public void onExpand() {
    }

    /**
     * Called when the group closes; subclasses may react.
     */
    @Override
    public void onCollapse() {
    }

    @Override
    public List<TreeItem> getChilds() {
        return childs;
    }

    @Override
    public boolean isCanExpand() {
        return true;
    }
}
