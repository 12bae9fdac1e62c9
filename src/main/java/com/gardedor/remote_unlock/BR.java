package com.gardedor.remote_unlock;

/**
 * This class is used to keep track of the data variables in the project by giving them a unique
 * integer ID.
 */
public class BR {
  /**
   * Zero is the only data binding variable ID in this project, so every binding refers to this
   * catch-all entry.
   */
  public static final int _all = 0;
}
