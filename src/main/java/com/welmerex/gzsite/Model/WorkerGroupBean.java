/*
 * Groups workers under an address for an expandable list adapter. The library's BaseGroupBean
 * interface asks how many children the group has, whether it can expand, and for a child by index,
 * and all three answers come from the people list.
 */
package com.welmerex.gzsite.Model;

import android.support.annotation.NonNull;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;

public class WorkerGroupBean implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<WorkerChildBean> {

    private String address;
    /**
     * This is set separately; getChildCount uses the list size, not this value.
     */
    private int count;
    private List<WorkerChildBean> people;

    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddress() {
        return address;
    }

    public void setCount(int count) {
        this.count = count;
    }
    public int getCount() {
        return count;
    }

    public void setPeople(List<WorkerChildBean> people) {
        this.people = people;
    }
    public List<WorkerChildBean> getPeople() {
        return people;
    }


    /**
     * This constructor is package-private and keeps the given list itself, not a copy.
     */
    WorkerGroupBean(@NonNull List<WorkerChildBean> list) {
        this.people = list;
    }

    @Override
    public int getChildCount() {
        return people.size();
    }

    @Override
    public boolean isExpandable() {
        return getChildCount() > 0;
    }

    @Override
    public WorkerChildBean getChildAt(int childIndex) {
        // An index at or past the end gives null instead of throwing; for example, with 2 people,
        // index 2 returns null. A negative index still reaches get and throws.
        return people.size() <= childIndex ? null : people.get(childIndex);
    }



}
