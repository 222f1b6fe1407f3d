package app.design.base.core.listener;

import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;

/** Told which template image was picked: its image path, back image, list position and model. */
public interface BackgroundImageListener {
    void setBackgroundImage(String path, String back_image, int position, CustomPostTemplateModel customPostTemplateModel);
}
