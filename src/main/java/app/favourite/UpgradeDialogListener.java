/*
 * Four callbacks; three receive a disable flag and a version number, and onNoContent receives
 * nothing.
 */
package app.favourite;

public interface UpgradeDialogListener {
  void onProgress(boolean disable, int version);
  
  void onError(boolean disable, int version);
  
  void onSuccess(boolean disable, int version);
  
  void onNoContent();
}
