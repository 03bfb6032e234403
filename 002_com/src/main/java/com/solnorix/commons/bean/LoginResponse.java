/*
 * Serializable login result that bundles a UserProfile with its Session; both start null and are
 * filled only through the setters.
 */
package com.solnorix.commons.bean;

import java.io.Serializable;

public class LoginResponse implements Serializable {
  private static final long serialVersionUID = -2401978494863534023L;

  private UserProfile profile;
  private Session Session;

  public UserProfile getProfile() {
    return profile;
  }

  public Session getSession() {
    return Session;
  }

  public void setProfile(UserProfile profile) {
    this.profile = profile;
  }

  public void setSession(Session session) {
    Session = session;
  }
}
