// Stands in for the holder creator of the banner library (com.zhouwei.mzbanner), which no registry
// serves.
package com.zhouwei.mzbanner.a;

/** Makes a new holder for each banner page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
