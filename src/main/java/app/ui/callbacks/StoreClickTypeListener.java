package app.ui.callbacks;

public interface StoreClickTypeListener {

}
