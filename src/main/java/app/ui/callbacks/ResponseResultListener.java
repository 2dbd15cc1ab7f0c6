package app.ui.callbacks;

public interface ResponseResultListener {

}
