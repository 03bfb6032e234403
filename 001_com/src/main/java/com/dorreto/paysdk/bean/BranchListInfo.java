/*
 * Wrapper around one list of BranchInfo. The setter stores the given reference and the getter
 * returns it, and the list is null until set.
 */
package com.dorreto.paysdk.bean;

import java.util.List;

/**
 * 支行列表
 */
public class BranchListInfo {
    private List<BranchInfo> branch;// 支行

    public List<BranchInfo> getBranch() {
        return branch;
    }

    public void setBranch(List<BranchInfo> branch) {
        this.branch = branch;
    }
}
