/*
 * A bound zero-argument reference to the fragment's language method; invoke calls the static
 * triggerLanguageDialog, which opens the language picker on the stored fragment.
 */
package lucy.downloader.settings.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LanguageAction extends FunctionReference implements Function0 {
   LanguageAction(NewSettingsFragment fragment) {
      super(0, fragment);
   }

   @Override
   public final KDeclarationContainer getOwner() {
      // Owner, name and signature identify the referenced fragment method for Kotlin reflection
      // and for FunctionReference equality.
      return Reflection.getOrCreateKotlinClass(NewSettingsFragment.class);
   }

   @Override
   public final String getName() {
      return "setLanguage";
   }

   @Override
   public final String getSignature() {
      return "setLanguage()V";
   }

   public final void onLanguageClick() {
      // receiver holds the fragment passed to the constructor.
      NewSettingsFragment.triggerLanguageDialog((NewSettingsFragment)this.receiver);
   }

   @Override
   public Object invoke() {
      this.onLanguageClick();
      return Unit.INSTANCE;
   }
}
