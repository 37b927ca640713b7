/*
 * A bound zero-argument reference to the fragment's rate method; invoke goes through the static
 * triggerRateUs accessor to reach the private target.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class RateAction extends FunctionReference implements Function0 {
   RateAction(NewSettingsFragment fragment) {
      super(0, fragment);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // Owner, name and signature describe the referenced method to Kotlin reflection and feed
      // FunctionReference's equality.
      return Reflection.getOrCreateKotlinClass(NewSettingsFragment.class);
   }

   @Override
   public final String getName() {
      return "rateUs";
   }

   @Override
   public final String getSignature() {
      return "rateUs()V";
   }

   public final void onRateClick() {
      // receiver is the fragment handed to the constructor.
      NewSettingsFragment.triggerRateUs((NewSettingsFragment)this.receiver);
   }

   @Override
   public Object invoke() {
      this.onRateClick();
      return Unit.INSTANCE;
   }
}
