/*
 * A bound reference to the fragment's disclaimer method, with the fragment kept as receiver;
 * invoke goes through the static triggerDisclaimer because the target method is private.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class DisclaimerAction extends FunctionReference implements Function0 {
   DisclaimerAction(NewSettingsFragment fragment) {
      super(0, fragment);
   }

   /**
    * Owner, name and signature describe the referenced method to Kotlin reflection, and
    * FunctionReference also draws on them for equality and its string form.
    */
   @Override
   public final KDeclarationContainer getOwner() {
      return Reflection.getOrCreateKotlinClass(NewSettingsFragment.class);
   }

   @Override
   public final String getName() {
      return "showDisclaimer";
   }

   @Override
   public final String getSignature() {
      return "showDisclaimer()V";
   }

   public final void onDisclaimerClick() {
      // receiver is the fragment given to the constructor.
      NewSettingsFragment.triggerDisclaimer((NewSettingsFragment)this.receiver);
   }

   @Override
   public Object invoke() {
      this.onDisclaimerClick();
      return Unit.INSTANCE;
   }
}
