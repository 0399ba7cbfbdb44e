/*
 * Part of the skin-support replacement (see SkinCompatManager): the material-design inflater.
 */
package skin.support.design.app

import skin.support.app.SkinLayoutInflater

class SkinMaterialViewInflater : SkinLayoutInflater
