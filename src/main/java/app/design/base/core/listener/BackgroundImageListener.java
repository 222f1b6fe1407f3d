package app.design.base.core.listener;

import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;

/**
 * A template picked in a grid of custom-post templates: its preview image, its ZIP, its position
 * and the template itself.
 */
public interface BackgroundImageListener {
    void setBackgroundImage(String path, String back_image, int position, CustomPostTemplateModel customPostTemplateModel);
}
