/*
 * Part of the skin-support replacement (see SkinCompatManager): the view inflaters the app
 * registers, one per family of views that follow the skin.
 */
package skin.support.app

interface SkinLayoutInflater

class SkinAppCompatViewInflater : SkinLayoutInflater

class SkinCardViewInflater : SkinLayoutInflater
