// Stand-in for the dropdown menu library's DropdownItemObject: one row of a dropdown column, shown by
// its text and reported with its id and value. In a two-column list a right-hand row belongs to the
// left-hand row whose id is its parentId.
package fj.dropdownmenu.lib.pojo;

public class DropdownItemObject {
    public String text;
    public int id;
    public String value;
    public int parentId;

    public DropdownItemObject(String text, int id, String value) {
        this.text = text;
        this.id = id;
        this.value = value;
    }

    public DropdownItemObject(String text, int id, String value, int parentId) {
        this(text, id, value);
        this.parentId = parentId;
    }

    public String getText() {
        return text;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public int getParentId() {
        return parentId;
    }
}
