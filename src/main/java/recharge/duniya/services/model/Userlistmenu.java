/*
 * Holds one user-list entry as strings: id, name, emaile, phonnumber, usertype, currentbalnce and
 * active. The two constructors differ only in whether active is supplied, and all fields have
 * plain getters and setters with no checks.
 */
package recharge.duniya.services.model;

public class Userlistmenu {

    String id;
    String name;
    String emaile;
    String phonnumber;
    String usertype;
    String currentbalnce;
    String active;

    /**
     * Returns null for an object built with the six-argument constructor, since only the
     * seven-argument one assigns active.
     */
    public String getActive() {
        return active;
    }

    public void setActive(String active) {
        this.active = active;
    }

    /**
     * Assigns active second, out of parameter order; the result is the same because each
     * assignment is independent.
     */
    public Userlistmenu(String id, String name, String emaile, String phonnumber, String usertype, String currentbalnce,String active) {
        this.id = id;
        this.active = active;
        this.name = name;
        this.emaile = emaile;
        this.phonnumber = phonnumber;
        this.usertype = usertype;
        this.currentbalnce = currentbalnce;
    }
    /**
     * Leaves active null; callers that later need it must call setActive.
     */
    public Userlistmenu(String id, String name, String emaile, String phonnumber, String usertype, String currentbalnce) {
        this.id = id;
        this.name = name;
        this.emaile = emaile;
        this.phonnumber = phonnumber;
        this.usertype = usertype;
        this.currentbalnce = currentbalnce;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmaile() {
        return emaile;
    }

    public void setEmaile(String emaile) {
        this.emaile = emaile;
    }

    public String getPhonnumber() {
        return phonnumber;
    }

    public void setPhonnumber(String phonnumber) {
        this.phonnumber = phonnumber;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getCurrentbalnce() {
        return currentbalnce;
    }

    public void setCurrentbalnce(String currentbalnce) {
        this.currentbalnce = currentbalnce;
    }



}
