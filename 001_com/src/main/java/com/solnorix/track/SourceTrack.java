package com.solnorix.track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tracker for which need get
 * current event trigger source.
 * Events need trace source should extends this.
 */
public abstract class SourceTrack extends AbsTrack {

  private static final String TAG = "SourceTrack";
  protected List<String> mSourcePaths = Collections.synchronizedList(new ArrayList<>());

  /**
   * Joins paths in append order: "a","b","c" gives "a->b->c", and no paths gives "".
   */
  protected String buildSource() {
    // The copy takes the list's lock once, so appendPath on another thread cannot disturb the loop
    // below.
    List<String> paths = new ArrayList<>(mSourcePaths);
    StringBuilder sb = new StringBuilder();
    for (String path : paths) {
      if (sb.length() != 0) {
        sb.append("->");
      }
      sb.append(path);
    }
    return sb.toString();
  }

  public void appendPath(String value) {
    mSourcePaths.add(value);
  }

  @Override
  protected String getLabel() {
    return buildSource();
  }

  @Override
  protected abstract String getEventId();
}
