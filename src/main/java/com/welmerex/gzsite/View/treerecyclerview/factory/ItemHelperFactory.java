package com.welmerex.gzsite.View.treerecyclerview.factory;

import com.welmerex.gzsite.View.treerecyclerview.annotation.TreeDataType;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItem;
import com.welmerex.gzsite.View.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a list of data into tree items, one item per entry, each under the given parent group.
 */
public class ItemHelperFactory {

    /**
     * The item class of each entry comes from the TreeDataType annotation on the entry's class.
     */
    public static List<TreeItem> createItems(List list, TreeItemGroup treeItemGroup) {
        return createTreeItemList(list, null, treeItemGroup);
    }

    /**
     * Every entry becomes an item of iClass; a null iClass takes it from each entry's TreeDataType.
     */
    public static List<TreeItem> createTreeItemList(List list, Class<? extends TreeItem> iClass, TreeItemGroup treeItemGroup) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (Object data : list) {
            Class itemClass = iClass != null ? iClass : data.getClass().getAnnotation(TreeDataType.class).iClass();
            TreeItem item;
            try {
                item = (TreeItem) itemClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            item.setParentItem(treeItemGroup);
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}
