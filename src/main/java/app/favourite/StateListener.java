package app.favourite;

/**
 * One callback per ResultState. Only onNoContent carries no arguments.
 */
public interface StateListener {
  void onProgress(boolean paramBoolean, int paramInt);
  
  void onError(boolean paramBoolean, int paramInt);
  
  void onSuccess(boolean paramBoolean, int paramInt);
  
  void onNoContent();
}
