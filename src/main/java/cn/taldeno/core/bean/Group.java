package cn.taldeno.core.bean;

import java.util.List;

/**
 * One group of an expandable list: the group's own item and its children.
 */
public class Group<T, E> {

    private T group;
    private List<E> children;

    public Group(T group, List<E> children) {
        this.group = group;
        this.children = children;
    }

    public T getGroup() {
        return group;
    }

    public List<E> getChildren() {
        return children;
    }
}
