package recharge.duniya.services.model;

/**
 * One operator tile of the Operators grid: code, name and image path.
 */
public class Opretermenu {
    String id;
    String name;
    String image;

    public Opretermenu(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
