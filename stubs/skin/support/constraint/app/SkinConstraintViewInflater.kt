/*
 * Part of the skin-support replacement (see SkinCompatManager): the ConstraintLayout inflater.
 */
package skin.support.constraint.app

import skin.support.app.SkinLayoutInflater

class SkinConstraintViewInflater : SkinLayoutInflater
