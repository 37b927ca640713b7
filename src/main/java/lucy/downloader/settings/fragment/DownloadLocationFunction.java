/*
 * A bound one-argument reference to the fragment's download-location handler. invoke casts the
 * argument to SummaryUpdater, rejects null and forwards it with the fragment to
 * triggerStoragePermission, which starts the storage permission request.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class DownloadLocationFunction extends FunctionReference implements Function1 {
   DownloadLocationFunction(NewSettingsFragment fragment) {
      // Arity 1, because the target takes the SummaryUpdater for the clicked row.
      super(1, fragment);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(NewSettingsFragment.class);
   }

   @Override
   public Object invoke(Object updater) {
      this.onDownloadLocationSelected((SummaryUpdater)updater);
      return Unit.INSTANCE;
   }

   public final void onDownloadLocationSelected(SummaryUpdater updater) {
      // A null updater throws before the fragment is reached.
      Intrinsics.checkParameterIsNotNull(updater, "p1");
      NewSettingsFragment.triggerStoragePermission((NewSettingsFragment)this.receiver, updater);
   }

   @Override
   public final String getName() {
      return "showDownloadLocationDialog";
   }

   @Override
   public final String getSignature() {
      // JVM descriptor form: one SummaryUpdater parameter and a void return.
      return "showDownloadLocationDialog(Llucy/downloader/settings/fragment/SummaryUpdater;)V";
   }
}
