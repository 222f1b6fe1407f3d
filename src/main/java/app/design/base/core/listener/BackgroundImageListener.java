package app.design.base.core.listener;

import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;

/**
 * Told which template of a grid was picked: its preview image, its ZIP, its position and the
 * template itself.
 */
public interface BackgroundImageListener {
    void setBackgroundImage(String path, String back_image, int position, CustomPostTemplateModel customPostTemplateModel);
}
