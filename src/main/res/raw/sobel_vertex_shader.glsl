// Placeholder: no class in the app loads this shader.
